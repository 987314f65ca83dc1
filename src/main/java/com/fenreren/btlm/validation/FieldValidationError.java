/*
 * Holds one validation failure as a field identified by id or value, paired with a message given
 * as an id or as text. Each of the three constructors sets exactly two fields and leaves the rest
 * at their defaults. The getters return those values unchanged.
 */
package com.fenreren.btlm.validation;

public class FieldValidationError {

  private int fieldId;
  private String fieldName;
  private int errorMessageId;
  private String errorMessage;
  private Object fieldValue;

  /**
   * Leaves fieldValue and errorMessage null. Because unset ints read as 0, a real field id or
   * message id of 0 cannot be told apart from an unset one.
   */
  public FieldValidationError(int fieldId, int errorMessageId) {
    this.fieldId = fieldId;
    this.errorMessageId = errorMessageId;
  }

  /**
   * Leaves fieldId at 0 and errorMessage null, so getFieldId returns 0 for errors built this way.
   */
  public FieldValidationError(Object fieldValue, int errorMessageId) {
    this.fieldValue = fieldValue;
    this.errorMessageId = errorMessageId;
  }

  /**
   * Leaves fieldId and errorMessageId at 0, so the message is available only as text through
   * getErrorMessage.
   */
  public FieldValidationError(Object fieldValue, String errorMessage) {
    this.fieldValue = fieldValue;
    this.errorMessage = errorMessage;
  }

  public int getFieldId() {
    return fieldId;
  }

  public int getErrorMessageId() {
    return errorMessageId;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public Object getFieldValue() {
    return fieldValue;
  }

  /**
   * Lists fieldId, fieldName, errorMessageId and errorMessage but not fieldValue.
   */
  @Override
  public String toString() {
    return "FieldValidationError [fieldId=" + fieldId + ", fieldName=" + fieldName + ", errorMessageId=" + errorMessageId + ", errorMessage="
        + errorMessage + "]";
  }

}
