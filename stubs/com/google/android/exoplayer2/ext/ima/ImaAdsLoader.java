/*
 * Stand-in for com.google.android.exoplayer:extension-ima:2.19.1 (class
 * com.google.android.exoplayer2.ext.ima.ImaAdsLoader), which Maven Central does not serve (it is on
 * Google's Maven only). Only the members the player calls are here: Builder(context),
 * setAdEventListener, setAdErrorListener, build, and the AdsLoader methods.
 *
 * It requests no ads: when an ads media source starts it, it answers at once with an ad playback
 * state that has no ad groups, so the content plays as it would with an empty ad response. The
 * listeners are kept but never called. The IMA SDK types (AdEvent, AdErrorEvent) are the real ones
 * (com.google.ads.interactivemedia.v3:interactivemedia from Maven Central).
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import androidx.annotation.Nullable;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

  public static final class Builder {
    private final Context context;
    @Nullable private AdEvent.AdEventListener adEventListener;
    @Nullable private AdErrorEvent.AdErrorListener adErrorListener;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
      this.adEventListener = adEventListener;
      return this;
    }

    public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
      this.adErrorListener = adErrorListener;
      return this;
    }

    public ImaAdsLoader build() {
      return new ImaAdsLoader(context, adEventListener, adErrorListener);
    }
  }

  private final Context context;
  @Nullable private final AdEvent.AdEventListener adEventListener;
  @Nullable private final AdErrorEvent.AdErrorListener adErrorListener;
  @Nullable private Player player;

  private ImaAdsLoader(
      Context context,
      @Nullable AdEvent.AdEventListener adEventListener,
      @Nullable AdErrorEvent.AdErrorListener adErrorListener) {
    this.context = context;
    this.adEventListener = adEventListener;
    this.adErrorListener = adErrorListener;
  }

  @Override
  public void setPlayer(@Nullable Player player) {
    this.player = player;
  }

  @Override
  public void release() {
    player = null;
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {}

  @Override
  public void start(
      AdsMediaSource adsMediaSource,
      DataSpec adTagDataSpec,
      Object adsId,
      AdViewProvider adViewProvider,
      EventListener eventListener) {
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

  @Override
  public void handlePrepareComplete(
      AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

  @Override
  public void handlePrepareError(
      AdsMediaSource adsMediaSource,
      int adGroupIndex,
      int adIndexInAdGroup,
      IOException exception) {}
}
