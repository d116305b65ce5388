/*
 * Server bank codes become these constants through valueOf, so the names must match exactly.
 */
package unnamed;

public enum BankType {
    BI, MANDIRI, BCA_NOTES, BCA_DDTT, BNI, BRI, PANIN, CIMB, OCBC
}
