package unnamed;

import java.util.List;

/** Body of kursdollar/getbbm: the oil and gas prices and the fuel (BBM) prices. */
public class PriceResponse extends ServerResponse<PriceResponse.Data> {

    public static class Data {

        private List<MigasItem> migasItems;
        private List<BbmItem> bbmItems;

        public List<MigasItem> getMigasItems() {
            return migasItems;
        }

        public List<BbmItem> getBbmItems() {
            return bbmItems;
        }
    }
}
