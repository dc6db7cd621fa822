/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.selbeto.EXC.Api;

class UnusedPlaceholder {
}
