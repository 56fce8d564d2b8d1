/*
 * Builds a CropOverlay from nine providers held in fields. get() reads every provider at call time
 * and hands the values, in a fixed order, to the static provide, which calls the CropOverlay
 * constructor; create is a static shortcut for the constructor. Every get() call constructs a new
 * CropOverlay, while whether its dependencies are fresh or shared depends on each provider.
 */
package display;

import support.BaseDao;
import support.Executor;
import support.Listener;
import support.Manager;
import support.Registry;

import android.app.Application;

import com.google.firebase.inappmessaging.display.internal.FiamAnimator;

import java.util.Map;

import messaging.Config;

public final class DisplayFactory implements yf.c_2<CropOverlay> {
  public final sm.c_2<Config> configProvider;

  /**
   * Map values stay as providers; get() resolves only the map itself, not its entries.
   */
  public final sm.c_2<Map<String, sm.c_2<Listener>>> listenersProvider;

  public final sm.c_2<Manager> managerProvider;

  public final sm.c_2<Executor> executorProvider;

  public final sm.c_2<Executor> backgroundExecutorProvider;

  public final sm.c_2<Registry> registryProvider;

  public final sm.c_2<Application> applicationProvider;

  public final sm.c_2<BaseDao> helperProvider;

  public final sm.c_2<FiamAnimator> animatorProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public DisplayFactory(sm.c_2<Config> configProvider,
      sm.c_2<Map<String, sm.c_2<Listener>>> listenersProvider,
      sm.c_2<Manager> managerProvider, sm.c_2<Executor> executorProvider,
      sm.c_2<Executor> backgroundExecutorProvider, sm.c_2<Registry> registryProvider,
      sm.c_2<Application> applicationProvider, sm.c_2<BaseDao> helperProvider,
      sm.c_2<FiamAnimator> animatorProvider) {
    this.configProvider = configProvider;
    this.listenersProvider = listenersProvider;
    this.managerProvider = managerProvider;
    this.executorProvider = executorProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.registryProvider = registryProvider;
    this.applicationProvider = applicationProvider;
    this.helperProvider = helperProvider;
    this.animatorProvider = animatorProvider;
  }

  @Override
  public CropOverlay get() {
    // Argument order must match provide's parameters exactly; the two Executor providers share a
    // type, so swapping them would still compile.
    return provide(configProvider.get(), listenersProvider.get(), managerProvider.get(), executorProvider.get(), backgroundExecutorProvider.get(), registryProvider.get(), applicationProvider.get(), helperProvider.get(), animatorProvider.get());
  }

  public static DisplayFactory create(sm.c_2<Config> configProvider,
      sm.c_2<Map<String, sm.c_2<Listener>>> listenersProvider,
      sm.c_2<Manager> managerProvider, sm.c_2<Executor> executorProvider,
      sm.c_2<Executor> backgroundExecutorProvider, sm.c_2<Registry> registryProvider,
      sm.c_2<Application> applicationProvider, sm.c_2<BaseDao> helperProvider,
      sm.c_2<FiamAnimator> animatorProvider) {
    return new DisplayFactory(configProvider, listenersProvider, managerProvider, executorProvider, backgroundExecutorProvider, registryProvider, applicationProvider, helperProvider, animatorProvider);
  }

  /**
   * Also usable directly when the caller already holds the resolved dependencies, skipping the
   * providers.
   */
  public static CropOverlay provide(Config config,
      Map<String, sm.c_2<Listener>> listeners, Manager manager, Executor executor,
      Executor backgroundExecutor, Registry registry, Application application, BaseDao helper,
      FiamAnimator animator) {
    return new CropOverlay(config, listeners, manager, executor, backgroundExecutor, registry, application, helper, animator);
  }
}
