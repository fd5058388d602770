SELECT cd_produto, qt_minima, pc_desconto
FROM desconto_escalonado
WHERE cd_produto = '[ID_PRODUTO]'
  AND tabela = '[ID_TABELA]'
  AND qt_minima >= [QUANTIDADE]
ORDER BY qt_minima
