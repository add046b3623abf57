/*
 * Holds the process-wide Acron state: the options taken from the AcronComponent, the init flags
 * set by Acron.init, and a lazily built task store. Callers reach it through getInstance. Its
 * synchronized methods use the same instance lock that Acron.init holds while it updates the
 * flags.
 */
package com.peltara.acron.scheduler.internal;

import android.content.Context;

import com.peltara.acron.scheduler.Acron;
import com.peltara.acron.scheduler.AcronComponent;
import com.peltara.acron.scheduler.utils.Dumpable;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.sql.SQLException;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class AcronController implements Dumpable
{
    public final Logger log = LoggerFactory.getLogger(AcronController.class);

    public static AcronController instance;

    /**
     * Set by Acron.init while it holds this instance's lock, so a second init sees true and
     * returns early.
     */
    public boolean initialized = false;
    public boolean receiverRegistered = false;

    public final Acron.AcronOptions options;
    public AcronScheduler taskStore;

    public AcronController()
    {
        this(Components.from(AcronComponent.class).acronOptions());
    }

    public AcronController(Acron.AcronOptions options)
    {
        this.options = options;
    }

    /**
     * The class-level lock makes the null check and the creation one step, so concurrent first
     * calls build only one controller.
     */
    public static synchronized AcronController getInstance()
    {
        if (instance == null)
        {
            instance = new AcronController();
        }
        return instance;
    }

    public synchronized Context getContext()
    {
        return options == null ? null : options.getApplicationContext();
    }

    public synchronized Acron.AcronOptions getOptions()
    {
        return options;
    }

    /**
     * On a SQLException a fresh NoOpTaskStore is returned but taskStore stays null, so the next
     * call tries to build the real store again.
     */
    public synchronized TaskCompletionListener getTaskStore()
    {
        //Lazy creation
        if (taskStore == null)
        {
            try
            {
                taskStore = new AcronScheduler(this);
            }
            catch (SQLException e)
            {
                log.error("Failed to create task store " + e.getSQLState() + " code " + e.getErrorCode() , e.getCause());
                return new NoOpTaskStore();
            }
        }
        return taskStore;
    }

    @Override
    public synchronized void dump(String message)
    {
        log.getClass();

        if (options != null)
        {
            log.getClass();
            log.getClass();
            createDumper().dump("DEBUG");
        }

        log.getClass();
    }

    /**
     * Builds a new dumper with a new AlarmScheduler on each call, and throws IllegalStateException
     * when options is null.
     */
    public synchronized DebugDumper createDumper()
    {
        if (options == null)
        {
            throw new IllegalStateException("Acron.init must be called first!");
        }

        AlarmScheduler alarmScheduler = new AlarmScheduler();
        return new DebugDumper(this, options.getApplicationContext(), alarmScheduler);
    }

}
