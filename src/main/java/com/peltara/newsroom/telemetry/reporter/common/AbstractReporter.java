package com.peltara.newsroom.telemetry.reporter.common;

import com.peltara.newsroom.telemetry.CompletionReporter;
import com.peltara.newsroom.telemetry.CompletionState;
import com.peltara.newsroom.telemetry.PublishTask;
import com.peltara.newsroom.telemetry.TelemetryEvent;
import com.peltara.newsroom.telemetry.reporter.PayloadPacker;
import com.peltara.newsroom.telemetry.reporter.Reporter;
import com.peltara.newsroom.telemetry.reporter.Subscriber;

import java.net.URI;
import java.util.Collection;
import java.util.Map;

/**
 * Reporter defines an approach for schema diff monitoring, that may tailored with required
 * classes for appropriate initialization.
 *
 * @param <T> schema specific materials
 * @param <P> published payload
 */
public abstract class AbstractReporter<T, P> implements Reporter<P> {

  public final PayloadPacker<Collection<T>, P> packer;
  public final DeliveryListener<T> listener;
  public final NewsroomChangeListener changeListener;

  /**
   * createListener and createChangeListener are called from this constructor, before any subclass
   * fields are set. Overrides must therefore not rely on subclass instance state.
   */
  public AbstractReporter(PayloadPacker<Collection<T>, P> packer) {
    this.packer = packer;
    this.listener = createListener();
    this.changeListener = createChangeListener();
  }

  @Override public final void subscribe(final Subscriber<P> subscriber) {

    DeliveryListener.PublishListener<T> packerListener = new DeliveryListener.PublishListener<T>() {
      @Override public void onPublish(Map<URI, T> materials) {
        // Pack materials into specific payload format
        final P payload = packer.pack(materials.values());
        // Every subscriber must be a CompletionReporter. Any other Subscriber fails with
        // ClassCastException only when materials arrive, not at subscribe time.
        CompletionReporter reporter = (CompletionReporter) subscriber;
        CompletionState state = reporter.state;
        boolean completed;
        // The completed flag is read under the state's own lock, so it is seen consistently with
        // whoever marks completion.
        synchronized (state) {
          completed = state.completed;
        }
        // submit only while the subscriber is still active; a rejected submission is reported back
        if (!completed && reporter.executor.submit(new PublishTask.Runner(
            new TelemetryEvent<>(reporter.config.telemetry, payload, reporter.state),
            reporter.state)) == null) {
          reporter.onRejected();
        }
      }
    };

    // The packer listener is registered before the scheme change is announced, so any delivery it
    // triggers finds the listener already in place.
    listener.addListener(packerListener);
    changeListener.onChange(getScheme());
  }

  /**
   * Create schema-specific listener.
   *
   * @return schema-specific listener
   */
  public abstract DeliveryListener<T> createListener();

  /**
   * Obtain target scheme for newsroom subscription.
   *
   * @return scheme name
   */
  public abstract String getScheme();

  /**
   * Create newsroom subscription listener.
   *
   * @return newsroom subscription listener
   */
  public abstract NewsroomChangeListener createChangeListener();
}
