/*
 * Contract for turning a domain name into a DNSRecord.
 */
package com.quaronia.common.network.dns;

public interface DNSManager {
    DNSRecord getDNSRecord(String domain);
}
