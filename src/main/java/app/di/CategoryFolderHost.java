/*
 * Implements a_2 with no members and holds a static w9.a_2.d() result.
 */
package app.di;

import s9.a_2;

public final class CategoryFolderHost implements a_2 {

	public static final w9.a_2 instance = w9.a_2.d();
}
