package c.b.c.b;

import com.cocos.service.ServiceTopOnAd;

/**
 * Stand-in for TopOn: the listener of the download of an app that an ad advertises. Its members
 * are those of ServiceTopOnAd.ATAppDownloadListener, the same listener under its own name.
 */
public interface a_2 extends ServiceTopOnAd.ATAppDownloadListener {
}
