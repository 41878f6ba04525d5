/*
 * Names the three token service types; toString gives the short label, e.g. OSS_TOKEN yields
 * "OSS".
 */
package com.alibaba.sdk.android.tds.config;

public enum TDSServiceType
{
  CAS_TOKEN("CAS"), 
  HTTPDNS_TOKEN("HTTPDNS"), 
  OSS_TOKEN("OSS");

  private String value;

  private TDSServiceType(String value)
  {
    this.value = value;
  }

  public final String toString()
  {
    return this.value;
  }
}
