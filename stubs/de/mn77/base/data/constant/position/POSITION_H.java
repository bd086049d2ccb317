// Stand-in for the outside library de.mn77.base, which no registry serves: only the members this project calls.
package de.mn77.base.data.constant.position;

/**
 * CENTER_2: centered, an odd space goes to the right.
 */
public enum POSITION_H {
	LEFT, CENTER_2, RIGHT
}
