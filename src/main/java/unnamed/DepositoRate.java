package unnamed;

/** One bank's deposit interest rate, as the server writes it (for example "3,50 %"). */
public class DepositoRate {

    private String bank;
    private String rate;

    public String getBank() {
        return bank;
    }

    public String getRate() {
        return rate;
    }
}
