// Stand-in for the UniMod runtime, which no registry serves: only what this project calls.
package com.evelopers.common.exception;

public class CommonException extends Exception {
}
