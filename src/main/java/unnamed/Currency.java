/*
 * Rate maps server currency codes onto these with valueOf, and isSupported checks a code against
 * them.
 */
package unnamed;

public enum Currency {
    USD, SGD, AUD, EUR, CNY, HKD, GBP, JPY, NZD, MYR
}
