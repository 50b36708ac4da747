/*
 * Static setters that store a FileStorage or an AnalyticsEventSender into a MediaCaptureActivity's
 * protected fields, which this same-package class can reach.
 */
package de.elridor.utils;

import analytics.AnalyticsEventSender;

import dagger.MembersInjector;

import app.util.FileStorage;

public abstract class MediaCaptureActivityInjector implements MembersInjector {

  public static void setMediaController(MediaCaptureActivity instance,
                                AnalyticsEventSender mediaController) {
    instance.mediaController = mediaController;
  }

  public static void setFileManager(MediaCaptureActivity instance, FileStorage fileManager) {
    instance.fileManager = fileManager;
  }
}
