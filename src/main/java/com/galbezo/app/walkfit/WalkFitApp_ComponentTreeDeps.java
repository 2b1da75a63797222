/*
 * Empty class with no members; it declares nothing and does nothing.
 */
package com.galbezo.app.walkfit;

public final class WalkFitApp_ComponentTreeDeps {
}
