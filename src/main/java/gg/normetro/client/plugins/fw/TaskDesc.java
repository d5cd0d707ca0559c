package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: the name the overlay shows, its priority (highest runs first), whether acting
 * ends the tick, and whether it is registered on the event bus for its own handlers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
