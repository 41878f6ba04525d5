/*
 * Exposes a single accessor that returns a service instance.
 */
package com.quaronia.socket.core;

public interface INiceSocketService {

    INiceSocketService getInstance();
}
