package app.rules;

import model.Event;

/** Interface for listening to {@link Event}s. */
public interface EventListener {

  /** Invoked with an {@link Event}. */
  void onEvent(Event event);
}
