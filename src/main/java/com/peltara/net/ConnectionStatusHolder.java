/*
 * Publishes the service's connection state through a subject that replays its latest value to each
 * new subscriber.
 */
package com.peltara.net;

import rx.subjects.BehaviorSubject;

/**
 * Holds the current connection state in a subject.
 */
public final class ConnectionStatusHolder {

  /**
   * Starts at Disconnected until setState is first called.
   */
  private static final BehaviorSubject<ConnectionState> state = BehaviorSubject.create(ConnectionState.Disconnected);

  static void setState(ConnectionState state) {
    ConnectionStatusHolder.state.onNext(state);
  }

  public enum ConnectionState {
    Connected,
    Disconnected,
  }

}
