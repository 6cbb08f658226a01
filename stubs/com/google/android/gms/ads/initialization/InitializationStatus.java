package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for the Google Mobile Ads SDK: the adapters' statuses, by adapter class. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
