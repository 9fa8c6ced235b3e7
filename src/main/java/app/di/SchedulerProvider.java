/*
 * Returns the value of lb.h0_2.b on every get, through the one shared instance kept in
 * InstanceHolder.
 */
package app.di;

public final class SchedulerProvider implements ma.d {

  public static final class InstanceHolder {
    public static final SchedulerProvider INSTANCE =
        new SchedulerProvider();
  }

  @Override
  public final Object get() {
    kotlinx.coroutines.scheduling.b_2 dispatcher = lb.h0_2.b;
    b1.a_2.j(dispatcher);
    return dispatcher;
  }
}
