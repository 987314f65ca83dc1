package com.fenreren.btlm.model;

import java.util.Collection;

public interface IMultipleChoiceQuestion extends IQuestion {

	Collection<IChoice> getChoiceList();

}
