/*
 * Controller of the instruction text included in the Instructions tab; the view holds only text.
 */
package com.evvonix.insight.submissionutil.controller;

public class InstructionController {
}
