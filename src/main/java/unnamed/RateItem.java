/*
 * One currency's code with its buy and sell numbers inside a bank's group, which Rate turns into a
 * typed rate.
 */
package unnamed;

public class RateItem {

    private String code;
    private double buy;
    private double sell;

    public String getCode() {
        return code;
    }

    public double getBuy() {
        return buy;
    }

    public double getSell() {
        return sell;
    }
}
