package unnamed;

import java.util.List;

/** Body of kursdollar/getdeposito: the rupiah, USD and other-currency deposit rates. */
public class DepositoResponse {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<DepositoRate> rupiah;
        private List<DepositoRate> usd;
        private List<DepositoRate> other;

        public List<DepositoRate> getRupiah() {
            return rupiah;
        }

        public List<DepositoRate> getUsd() {
            return usd;
        }

        public List<DepositoRate> getOther() {
            return other;
        }
    }
}
