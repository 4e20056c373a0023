/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.message.app;

public final class MessageApp_ComponentTreeDeps {
}
