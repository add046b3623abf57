package com.peltara.acron.scheduler;

import android.content.Context;
import android.content.IntentFilter;

import com.peltara.acron.scheduler.internal.AcronController;
import com.peltara.acron.scheduler.internal.AlarmReceiver;
import com.peltara.acron.scheduler.internal.EventReceiver;
import com.peltara.acron.scheduler.internal.LollipopJobService;
import com.peltara.androidcommons.util.ComponentUtils;
import com.peltara.androidcommons.util.HandlerUtils;
import com.peltara.androidcommons.util.SystemUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import net.jcip.annotations.Immutable;

/**
 * Entry point for starting the scheduler. The task store is only touched after the delegate's
 * callback component is enabled.
 */
public class Acron
{
    public static final Logger LOG = LoggerFactory.getLogger(Acron.class);

    /**
     * Initializes Acron. When debugging is enabled this registers the {@link EventReceiver} to listen to debug events.
     * This should be called BEFORE any tasks need to be queued or executed.
     */
    public static void init()
    {
        // getInstance() is itself synchronized. Locking on the same instance below also makes the
        // initialized and receiverRegistered checks and updates atomic with respect to the
        // controller's synchronized methods.
        AcronController controller = AcronController.getInstance();
        synchronized (controller)
        {
            if (HandlerUtils.isOnMainThread())
            {
                controller.log.warn("Should not initialize Acron on the UI thread except in unit tests");
            }

            // A second call logs and returns before any receiver, component or store work, so
            // init() has effect only once per controller instance.
            if (controller.initialized)
            {
                controller.log.error("Duplicate Acron initialization");
                return;
            }

            controller.initialized = true;

            // receiverRegistered guards separately from initialized, so the debug receiver is
            // registered at most once per controller.
            if (controller.options.isDebugEnabled() && !controller.receiverRegistered)
            {
                EventReceiver receiver = new EventReceiver();
                SystemUtils systemUtils = SystemUtils.getInstance();
                Context context = controller.options.getApplicationContext();
                IntentFilter filter = new IntentFilter();
                String[] actions = EventReceiver.ACTIONS;
                // Exactly the first four entries of EventReceiver.ACTIONS are added. The array
                // must hold at least four, or this throws ArrayIndexOutOfBoundsException inside
                // the lock.
                for (int i = 0; i < 4; i++)
                {
                    filter.addAction(actions[i]);
                }
                systemUtils.registerReceiver(context, receiver, filter);
                controller.receiverRegistered = true;
            }

            Context applicationContext = controller.options.getApplicationContext();

            // the component that receives the scheduler callbacks for the selected delegate
            Class<?> componentClass;
            // AcronOptions never stores AUTO, so the default branch is reached only for an enum
            // value not listed here.
            switch (controller.options.getDelegateType())
            {
                case ANDROID_SCHEDULER:
                    componentClass = LollipopJobService.class;
                    break;
                case LOOKOUT_SCHEDULER:
                    componentClass = AlarmReceiver.class;
                    break;
                default:
                    componentClass = null;
                    break;
            }

            new ComponentUtils(applicationContext).setEnableComponent(componentClass, true);

            // Runs last, after the callback component is enabled, so that work started from the
            // store has a receiver to call back into.
            controller.getTaskStore().onAppStart();
        }
    }

    /**
     * This is used to control the state of Acron and how Acron runs.
     *
     * @see DelegateType
     */
    @Immutable
    public static class AcronOptions
    {
        /**
         * The delegates to the underlying Scheduler that are supported.
         */
        public enum DelegateType
        {
            /**
             * Automatically select the delegate type. This chooses the built in Android JobScheduler.
             */
            AUTO,

            /**
             * Force Acron to use this Scheduler implementation
             */
            ANDROID_SCHEDULER,

            /**
             * Force Acron to use this Scheduler implementation
             */
            LOOKOUT_SCHEDULER,
        }

        public final Context mContext;
        public final boolean mDebugEnabled;
        public final DelegateType mDelegateType;

        /**
         * @param applicationContext the application context under which Acron will run tasks
         */
        public AcronOptions(Context applicationContext)
        {
            this(applicationContext, false);
        }

        /**
         * @param applicationContext the application context under which Acron will run tasks
         * @param debugEnabled boolean to enable debug functionality such as registering a {@link EventReceiver} or not
         */
        public AcronOptions(Context applicationContext, boolean debugEnabled)
        {
            this(applicationContext, debugEnabled, DelegateType.AUTO);
        }

        /**
         * @param applicationContext the application context under which Acron will run tasks
         * @param debugEnabled boolean to enable debug functionality such as registering a {@link EventReceiver} or not
         * @param delegateType the delegate to use or {@link DelegateType#AUTO} for automatic
         */
        public AcronOptions(Context applicationContext, boolean debugEnabled, DelegateType delegateType)
        {
            mContext = applicationContext;
            mDebugEnabled = debugEnabled;

            // An explicit choice is kept as given. Only AUTO is resolved, and always to
            // ANDROID_SCHEDULER, so getDelegateType() never returns AUTO.
            if (delegateType != DelegateType.AUTO)
            {
                mDelegateType = delegateType;
                getLogger().getClass();
                return;
            }

            DelegateType delegate;

            delegate = DelegateType.ANDROID_SCHEDULER;
            mDelegateType = delegate;

            getLogger().getClass();
        }

        /**
         * @return the application context that Acron is using to run through
         */
        public Context getApplicationContext()
        {
            return mContext;
        }

        /**
         * @return the delegate type that Acron will use
         */
        public DelegateType getDelegateType()
        {
            return mDelegateType;
        }

        /**
         * @return true if debug is enabled
         */
        public boolean isDebugEnabled()
        {
            return mDebugEnabled;
        }

        @Override
        public String toString()
        {
            return "AcronOptions{" +
                    "mContext=" + mContext +
                    ", mDebugEnabled=" + mDebugEnabled +
                    ", mDelegateType=" + mDelegateType +
                    '}';
        }

    }

    static public Logger getLogger()
    {
        return LOG;
    }
}
