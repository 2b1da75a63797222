/*
 * Declares the single method through which Hilt injects the fields of a ReportActivity.
 */
package com.galbezo.app.walkfit.ui.history;

public interface ReportActivity_GeneratedInjector {
  void injectReportActivity(ReportActivity reportActivity);
}
