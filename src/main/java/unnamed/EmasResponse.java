package unnamed;

import java.util.List;

/** Body of kursdollar/getemas: the gold price and the Antam and Pegadaian price lists. */
public class EmasResponse extends ServerResponse<EmasResponse.Data> {

    public static class Data {

        private GoldPrice hargaEmas;
        private List<AntamPrice> antam;
        private List<PegadaianPrice> pegadaian;

        public GoldPrice getHargaEmas() {
            return hargaEmas;
        }

        public List<AntamPrice> getAntam() {
            return antam;
        }

        public List<PegadaianPrice> getPegadaian() {
            return pegadaian;
        }
    }
}
