package com.fenreren.btlm.model;

import java.util.Collection;

public interface IDependentQuestionsChoice extends IChoice {

	Collection<IQuestion> getDependentQuestionList();

}
