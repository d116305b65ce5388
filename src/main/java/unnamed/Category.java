package unnamed;

/** What a list of rates is grouped by: per currency the rows are banks, per bank they are currencies. */
public enum Category {
    Bank, MataUang
}
