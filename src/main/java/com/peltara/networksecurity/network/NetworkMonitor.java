package com.peltara.networksecurity.network;

/**
 * Interface dealing with lower level network monitoring.
 */
public interface NetworkMonitor {

  /**
   * Request that the application be bound to the active network
   *
   * @return true if binding to the network succeeded false if not
   */
  boolean bind();

  /**
   * Turns on or off the NetworkMonitor.
   */
  void setEnabled(boolean enabled);

  /**
   * Register for the network event notifications.
   */
  void addNetworkStateListener(NetworkStateListener netStateListener);

  /**
   * Start monitoring the network
   */
  void start();


  /**
   * Whether the current device is connected to a network.
   */
  boolean isConnected();

  /**
   * Unregister from the network event notifications.
   */
  void removeNetworkStateListener(NetworkStateListener listener);

  /**
   * Builds the NetworkIdentity for a connection of the given type. The type is an int network type
   * constant.
   */
  NetworkIdentity createIdentity(int type);

  /**
   * Add the listener for receiving network monitor events.
   */
  void addListener(NetworkStateListener listener);
}
