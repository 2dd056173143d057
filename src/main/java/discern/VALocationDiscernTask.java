package discern;

/** The task ILocationService.requestVALocationDiscern hands back; referenced by name only. */
public class VALocationDiscernTask {
}
