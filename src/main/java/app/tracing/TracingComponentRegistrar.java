/*
 * Returns the registrar's components in their original order, rebuilding each one whose a field is
 * non-null so that its f slot holds a TraceComponent, which runs the old f inside a trace section
 * named by a.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import inject.b_2;
import inject.f_2;

/** Replaces every named component of a registrar with a copy whose factory is traced. */
public final class TracingComponentRegistrar implements f_2 {
  @Override
  public final List<b_2<?>> a(ComponentRegistrar registrar) {
    List<b_2<?>> tracedComponents = new ArrayList<>();
    for (b_2<?> component : registrar.getComponents()) {
      String sectionName = component.a;
      // Entries whose a is null go into the result unchanged and untraced.
      if (sectionName != null) {
        TraceComponent factory = new TraceComponent(sectionName, component);
        component = new b_2<>(sectionName, component.b, component.c, component.d, component.e,
            factory, component.g);
      }
      tracedComponents.add(component);
    }
    return tracedComponents;
  }
}
