/* Stand-in for the host: one setting, stored under its group and keyName. */
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigItem {
    String keyName();

    String name();

    String description();

    int position() default -1;

    boolean hidden() default false;

    String unhide() default "";

    String unhideValue() default "";
}
