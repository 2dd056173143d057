package app.base;

/**
 * Base of AppShim, the handle that the location protocol and network locator callbacks pass
 * along with each message or fix. No caller reads anything from it.
 */
public class ShimBase {
}
