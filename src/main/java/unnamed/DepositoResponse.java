/*
 * The deposit call's body: ServerResponse's status plus a Data object that holds three
 * DepositoRate lists, one each for rupiah, USD and other currencies, read through getters.
 */
package unnamed;

import java.util.List;

/** Body of kursdollar/getdeposito: the rupiah, USD and other-currency deposit rates. */
public class DepositoResponse extends ServerResponse<DepositoResponse.Data> {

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
