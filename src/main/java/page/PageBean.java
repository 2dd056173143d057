package page;

/** A cached page of the location history, as handed out by a PageStore. */
public class PageBean {
}
