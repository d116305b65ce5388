package unnamed;

import java.util.List;

/** Body of kursdollar/getemas: the gold price and the Antam and Pegadaian price lists. */
public class EmasResponse {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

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
