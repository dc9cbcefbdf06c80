// Stand-in for androidx.profileinstaller's DexProfileData (package-private in that library, which is
// not on this project's class path), under the short name the project calls it. The project only
// declares an array of it and reads none of its members.
package app.resources;

public final class c_2 {
}
