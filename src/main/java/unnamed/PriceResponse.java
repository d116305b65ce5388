package unnamed;

import java.util.List;

/** Body of kursdollar/getbbm: the oil and gas prices and the fuel (BBM) prices. */
public class PriceResponse {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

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
