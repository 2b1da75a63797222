/*
 * Declares the entry point through which a dependency component injects a ReportActivity's fields.
 */
package com.galbezo.app.walkfit.ui;

public interface ReportActivity_GeneratedInjector {
  void injectReportActivity(ReportActivity reportActivity);
}
