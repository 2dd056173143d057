package record;

/** A buffered page of location records, as handed out by a PageStore2. */
public class PageItem {
}
