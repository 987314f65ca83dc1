/*
 * Adds no members; it carries only DefaultGenericResponse's success flag, raw text and exception.
 */
package com.fenreren.btlm.model.dto;

public class PhotoUploadResponse extends DefaultGenericResponse {

}
