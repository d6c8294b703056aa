/*
 * Stand-in for Drjacky's ImagePicker (com.github.Drjacky:ImagePicker), which Maven Central does not
 * serve (it is published on JitPack only). Only the members the app calls are here. There is no
 * picker or crop screen of its own: createIntent() hands back the system's intent (a content
 * chooser for images, or the camera), so the result carries the picked image's URI as getData()
 * for a gallery pick. Crop and size settings are recorded but not applied.
 */
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import androidx.annotation.NonNull;

public class ImagePicker {

  private ImagePicker() {
  }

  @NonNull
  public static Builder with(@NonNull Activity activity) {
    return new Builder(activity);
  }

  /**
   * Collects the pick settings; each setter returns this builder so the calls can be chained.
   */
  public static class Builder {
    private final Activity activity;
    private boolean cameraOnly = false;
    private String[] mimeTypes = new String[] {"image/*"};
    private boolean cropSquare = false;
    private boolean cropOval = false;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private boolean keepRatio = false;

    Builder(@NonNull Activity activity) {
      this.activity = activity;
    }

    @NonNull
    public Builder galleryOnly() {
      cameraOnly = false;
      return this;
    }

    @NonNull
    public Builder cameraOnly() {
      cameraOnly = true;
      return this;
    }

    @NonNull
    public Builder galleryMimeTypes(@NonNull String[] mimeTypes) {
      this.mimeTypes = mimeTypes;
      return this;
    }

    @NonNull
    public Builder cropSquare() {
      cropSquare = true;
      return this;
    }

    @NonNull
    public Builder cropOval() {
      cropOval = true;
      return this;
    }

    @NonNull
    public Builder maxResultSize(int width, int height, boolean keepRatio) {
      this.maxWidth = width;
      this.maxHeight = height;
      this.keepRatio = keepRatio;
      return this;
    }

    /**
     * The camera intent, or a content chooser limited to the gallery MIME types.
     */
    @NonNull
    public Intent createIntent() {
      if (cameraOnly) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      }
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "image/*");
      if (mimeTypes.length > 1) {
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
      }
      return intent;
    }
  }
}
