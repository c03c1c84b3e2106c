/*
 * Chooses once per process where result callbacks run. If android.os.Build can be loaded, tasks
 * are posted to the main looper; otherwise each execute call starts a fresh cached thread pool.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

	/*
     * java.util.concurrent.Executor executes tasks on the UI thread.
     */
	static final class MainThreadExecutor extends TaskExecutor {

		@Override
		public final Executor newExecutor() {
			return new HandlerExecutor();
		}

		static final class HandlerExecutor implements Executor {

			private final Handler handler = new Handler(Looper.getMainLooper());

			@Override
			public final void execute(Runnable runnable) {
				handler.post(runnable);
			}

		}

	}

	private static final TaskExecutor instance = createInstance();

	public static TaskExecutor getInstance() {
		return instance;
	}

	/**
	 * Each call builds a new executor from newExecutor(), so on Android every task gets its own
	 * Handler on the main looper.
	 */
	public final void execute(Runnable runnable) {
		newExecutor().execute(runnable);
	}

	public Executor newExecutor() {
		return Executors.newCachedThreadPool();
	}

	/**
	 * 根据运行环境选择执行器：Android 下任务在主线程执行
	 *
	 * @return 执行器
	 */
	private static TaskExecutor createInstance() {

		try {
			// Only the presence of this class is tested, and loading it is taken as running on
			// Android.
			Class.forName("android.os.Build");
			return new MainThreadExecutor();
		} catch (ClassNotFoundException ignored) {
		}

		return new TaskExecutor();

	}

}
