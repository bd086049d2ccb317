/*
 * One file to include: the folder used to resolve the includes inside it, its path and its source
 * text.
 */
package org.quatevia.model;

/**
 * A file to include: its folder (for the includes it holds), its path and its code.
 */
public class IncludeInfo {

	public final String folder;
	public final String path;
	public final String code;


	public IncludeInfo(final String folder, final String path, final String code) {
		this.folder = folder;
		this.path = path;
		this.code = code;
	}

}
