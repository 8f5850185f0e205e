package app.tracing;

import android.os.Trace;

import inject.b_2;
import inject.c_2;
import inject.e_2;

/** Wraps a component's factory so that each creation is recorded as a trace section named after the component. */
public final class TraceComponent implements e_2 {
  public final String sectionName;
  public final b_2<?> component;

  public TraceComponent(String sectionName, b_2<?> component) {
    this.sectionName = sectionName;
    this.component = component;
  }

  @Override
  public final Object a(c_2 invocation) {
    // endSection runs in finally, so the trace section is closed even when the delegated call
    // throws.
    try {
      Trace.beginSection(sectionName);
      return component.f.a(invocation);
    } finally {
      Trace.endSection();
    }
  }
}
