/* Stand-in for the host: the skills that the plug-in reads. */
package net.runelite.api;

public enum Skill {
    HITPOINTS
}
