/* Stand-in for the host: marks a plug-in's settings interface. */
package net.runelite.client.config;

public interface Config {
}
