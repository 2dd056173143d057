package v4;

import dagger.Module;

/**
 * Module of ServiceCompnent; the component binds nothing of its own.
 */
@Module
public class ServiceModule {
}
